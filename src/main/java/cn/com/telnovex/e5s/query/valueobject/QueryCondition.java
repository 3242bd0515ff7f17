package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

/**
 *
 * <p>Title: QueryCondition </p>
 *
 *
 */
public class QueryCondition implements Serializable{
    private String queryId = "";

    /**
     * Numbering starts at 1 when not set. The setter accepts any int without a range check.
     */
    private int conditionNumber = 1;

    private String conditionContent = "";

    /**
     *
     * @return conditionContent String
     */
    public String getConditionContent() {
        return this.conditionContent;
    }

    /**
     *
     * @param conditionContent String
     */
    public void setConditionContent(String conditionContent) {
        // The content is stored as given, with no trimming; null is kept as null.
        this.conditionContent = conditionContent;
    }

    /**
     *
     * @return conditionNumber int
     */
    public int getConditionNumber() {
        return this.conditionNumber;
    }

    /**
     *
     * @param conditionNumber int
     */
    public void setConditionNumber(int conditionNumber) {
        this.conditionNumber = conditionNumber;
    }

    /**
     * getter method
     * @return String
     */
    public String getQueryId() {
        return this.queryId;
    }

    /**
     * setter method
     * @param queryId String
     */
    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

}
