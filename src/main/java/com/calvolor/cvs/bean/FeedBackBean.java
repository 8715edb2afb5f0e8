/*
 * Holds feedback form text plus the categories a user can pick. In the sample each category has
 * display text and a numeric code stored as a string, from 1000 to 1006. Fields have getters only,
 * so they are filled reflectively or stay null.
 */
package com.calvolor.cvs.bean;

import java.util.List;

public class FeedBackBean {


    /**
     * feedbackContent : 反馈内容
     * serviceExperience : 服务体验
     * advice : 建议
     * feedbackContentList : [{"text":"描述","type":"1000"},{"text":"商品质量问题","type":"1001"},{"text":"发票问题","type":"1002"},{"text":"物流派送问题","type":"1003"},{"text":"退货问题","type":"1004"},{"text":"优惠信息问题","type":"1005"},{"text":"其他","type":"1006"}]
     */

    private String feedbackContent;
    private String serviceExperience;
    private String advice;
    /**
     * Null when not supplied; the getter returns this list itself, not a copy.
     */
    private List<FeedbackContent> feedbackContentList;

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public String getServiceExperience() {
        return serviceExperience;
    }

    public String getAdvice() {
        return advice;
    }

    public List<FeedbackContent> getFeedbackContentList() {
        return feedbackContentList;
    }

    /**
     * A non-static inner class, so each option built in code is tied to an enclosing FeedBackBean.
     */
    public class FeedbackContent {
        /**
         * text : 描述
         * type : 1000
         */

        private String text;
        private String type;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }
}
