/*
 * Holds one user's answer record for one question of an examination: several ids, the chosen
 * answer and question type as strings, right and wrong counts, a click flag and a score. Callers
 * either set every field at once through the eleven-argument constructor, or start from the
 * no-argument constructor and fill fields one by one through the setters.
 */
package com.syrarex.condial.mvp.model.entity;

/**
 * 存储用户答题信息
 */
public class AnswerUserInfoEntity {
    /**
     * id is a boxed Long, so it is null after the no-argument constructor, while every int field
     * starts at 0 and isClick at false.
     */
    private Long id;
    private int position;
    private int userId;
    private int examinationId;
    private String answer;//用户选择答案（ABCD）
    private String type;//判断题，单选题
    private int rightNum;//回答正确数量
    private int erroeNum;//回答错误数量
    private boolean isClick;//是否点击
    private int socre;//考试分数
    private int questionId;//问题id
    /**
     * Arguments bind by position in the order id, position, userId, examinationId, answer, type,
     * rightNum, erroeNum, isClick, socre, questionId; several neighbors are plain ints, so
     * swapping two of them still compiles and silently stores wrong values.
     */
    public AnswerUserInfoEntity(Long id, int position, int userId, int examinationId, String answer, String type, int rightNum, int erroeNum
                                , boolean isClick,int socre,int questionId) {
        this.id = id;
        this.position = position;
        this.userId = userId;
        this.examinationId=examinationId;
        this.answer = answer;
        this.type = type;
        this.rightNum = rightNum;
        this.erroeNum = erroeNum;
        this.isClick = isClick;
        this.socre = socre;
        this.questionId = questionId;
    }

    public AnswerUserInfoEntity() {

    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getExaminationId() {
        return examinationId;
    }

    public void setExaminationId(int examinationId) {
        this.examinationId = examinationId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getErroeNum() {
        return erroeNum;
    }

    public void setErroeNum(int erroeNum) {
        this.erroeNum = erroeNum;
    }

    /**
     * The boolean getter is named getIsClick rather than isClick, so callers must use that exact
     * name.
     */
    public boolean getIsClick() {
        return isClick;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    public int getSocre() {
        return socre;
    }

    public void setSocre(int socre) {
        this.socre = socre;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
