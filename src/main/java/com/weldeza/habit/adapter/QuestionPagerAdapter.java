/*
 * Pages through a list of questions, one AnswerFragment per page. The list is kept by reference,
 * and its size sets the page count.
 */
package com.weldeza.habit.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldeza.habit.bean.QuestionsBean;
import com.weldeza.habit.fragment.AnswerFragment;

import java.util.List;

public class QuestionPagerAdapter  extends FragmentPagerAdapter {


    List<QuestionsBean.QuestionsListBean> listBeans;



    public QuestionPagerAdapter(FragmentManager fragmentManager,List<QuestionsBean.QuestionsListBean> listBeans) {
        super(fragmentManager);
        this.listBeans = listBeans;
    }

    @Override
    public Fragment getItem(int i) {
        // Each page gets its question, its index and the total count. FragmentPagerAdapter calls
        // getItem only when the manager holds no fragment for that page yet, so later list changes
        // don't reach pages already created.
        return new AnswerFragment(listBeans.get(i),i,listBeans.size());
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    
}
