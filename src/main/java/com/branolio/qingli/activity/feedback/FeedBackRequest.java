/*
 * Carries one feedback submission as four strings: the message, a contact, the app name and the
 * app version name. Every field can be set at once through the constructor or later through its
 * setter, and toString prints all four in quotes.
 */
package com.branolio.qingli.activity.feedback;

//请求意见反馈
public class FeedBackRequest {
    /**
     * No argument is checked, so any field may be null, and toString then prints null between the
     * quotes.
     */
    public FeedBackRequest(String feedbackContent, String feedbackContact, String feedbackAppName, String feedbackAppVName) {
        FeedbackContent = feedbackContent;
        FeedbackContact = feedbackContact;
        FeedbackAppName = feedbackAppName;
        FeedbackAppVName = feedbackAppVName;
    }

    /**
     * The field names start with a capital letter, unlike the parameters, so each assignment needs
     * no this prefix.
     */
    private String FeedbackContent;
    private String FeedbackContact;
    private String FeedbackAppName;
    private String FeedbackAppVName;

    public String getFeedbackContent() {
        return FeedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        FeedbackContent = feedbackContent;
    }

    public String getFeedbackContact() {
        return FeedbackContact;
    }

    public void setFeedbackContact(String feedbackContact) {
        FeedbackContact = feedbackContact;
    }

    public String getFeedbackAppName() {
        return FeedbackAppName;
    }

    public void setFeedbackAppName(String feedbackAppName) {
        FeedbackAppName = feedbackAppName;
    }

    public String getFeedbackAppVName() {
        return FeedbackAppVName;
    }

    public void setFeedbackAppVName(String feedbackAppVName) {
        FeedbackAppVName = feedbackAppVName;
    }

    @Override
    public String toString() {
        return "FeedBackRequest{" +
                "FeedbackContent='" + FeedbackContent + '\'' +
                ", FeedbackContact='" + FeedbackContact + '\'' +
                ", FeedbackAppName='" + FeedbackAppName + '\'' +
                ", FeedbackAppVName='" + FeedbackAppVName + '\'' +
                '}';
    }
}
