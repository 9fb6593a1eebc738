/*
 * The reply of getAnswerData: the quiz questions, each with its options in order.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * Wraps one list of questions. The list is null until set, and the getter hands back the stored
 * reference.
 */
public class QuestionsBean {
    private List<QuestionsListBean> questionsList;

    public List<QuestionsListBean> getQuestionsList() {
        return questionsList;
    }

    public void setQuestionsList(List<QuestionsListBean> questionsList) {
        this.questionsList = questionsList;
    }

    /**
     * Static nested row holding the question's int id, its title and its options. Each option is
     * plain text.
     */
    public static class QuestionsListBean {
        private int questionId;
        private String title;
        /**
         * A List keeps the options in their set order, so a position in it names exactly one
         * option.
         */
        private List<String> optionList;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<String> optionList) {
            this.optionList = optionList;
        }
    }
}
