package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

/**
 * A row of a query list in numbered columns n1 to n6 (free drill: query id, name, run count, shared inputs, inputs, share rate).
 */
public class QueryDefView implements Serializable {
    private String n1;
    private String n2;
    private String n3;
    private String n4;
    private String n5;
    private String n6;

    public String getN1() {
        return n1;
    }

    public void setN1(String n1) {
        this.n1 = n1;
    }

    public String getN2() {
        return n2;
    }

    public void setN2(String n2) {
        this.n2 = n2;
    }

    public String getN3() {
        return n3;
    }

    public void setN3(String n3) {
        this.n3 = n3;
    }

    public String getN4() {
        return n4;
    }

    public void setN4(String n4) {
        this.n4 = n4;
    }

    public String getN5() {
        return n5;
    }

    public void setN5(String n5) {
        this.n5 = n5;
    }

    public String getN6() {
        return n6;
    }

    public void setN6(String n6) {
        this.n6 = n6;
    }
}
