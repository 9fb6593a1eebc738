/*
 * Checks that signing in leads to MainActivity and stores the user id, then how MainActivity's
 * pager and tab row depend on the step switch passed to startMain. With 1 there are four pages
 * (Home, Walk, Task, Me), each opened by its own tab, with only that tab selected. With 0 there
 * are three pages: the Task tab is hidden, the second page is AuditFragment, and the Me tab moves
 * to position 2.
 */
package com.weldeza.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.ui.MainActivity;
import com.weldeza.habit.ui.audit.AuditFragment;
import com.weldeza.habit.ui.home.HomeFragment;
import com.weldeza.habit.ui.me.MeFragment;
import com.weldeza.habit.ui.task.TaskFragment;
import com.weldeza.habit.ui.walk.WalkFragment;

import org.junit.Test;

/** The launcher signs in and opens MainActivity; the main tabs follow the step switch. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherSignsInAndOpensMain() {
        Intent next = signIn(1);
        // signIn returns the Intent the launcher started, and its target must be MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The id is stored as text: joining the bean's numeric id with "" gives its string form.
        assertEquals(MyApplication.userBean.getUserId() + "", SharedPreferenceHelper.getUerID(app()));
    }

    @Test
    public void tabsWithStepSwitchOne() {
        MainActivity main = startMain(1);
        ViewPager pager = main.findViewById(R.id.viewPagerSlide);
        assertEquals(4, pager.getAdapter().getCount());
        // pages and tabs follow pager order: tab i must show page i.
        Class<?>[] pages = {HomeFragment.class, WalkFragment.class, TaskFragment.class, MeFragment.class};
        int[] tabs = {R.id.ll_home, R.id.ll_category, R.id.ll_service, R.id.ll_mine};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
            // Exactly one tab is selected, the one just clicked.
            for (int tab : tabs) {
                assertEquals(tab == tabs[i], main.findViewById(tab).isSelected());
            }
        }
    }

    @Test
    public void tabsWithStepSwitchZero() {
        MainActivity main = startMain(0);
        ViewPager pager = main.findViewById(R.id.viewPagerSlide);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.ll_service).getVisibility());
        click(main.findViewById(R.id.ll_category));
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof AuditFragment);
        click(main.findViewById(R.id.ll_mine));
        // With one page fewer, the Me tab is at index 2, not 3.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.ll_mine).isSelected());
        assertFalse(main.findViewById(R.id.ll_home).isSelected());
        assertFalse(main.findViewById(R.id.ll_category).isSelected());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof MeFragment);
    }
}
