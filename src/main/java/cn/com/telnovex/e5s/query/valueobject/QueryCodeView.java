/*
 * Serializable holder for a code type and eight code parameters, n1 to n8, each a separate String
 * property. Every field starts as null, so unfilled parameters read as null rather than empty
 * text.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

/**
 * A code type with its eight code parameters n1 to n8, parsed from an input's code definition.
 */
public class QueryCodeView implements Serializable {
    /**
     * The code type that the n1 to n8 parameters belong to.
     */
    private String codetype;
    /**
     * First of eight positional parameters that go with the code type. They are set one by one, so
     * any subset may be filled.
     */
    private String n1;
    private String n2;
    private String n3;
    private String n4;
    private String n5;
    private String n6;
    private String n7;
    private String n8;

    /**
     * Uses the lower-case t spelling, so bean property tools see the property as codetype.
     */
    public String getCodetype() {
        return codetype;
    }

    public void setCodetype(String codetype) {
        this.codetype = codetype;
    }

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

    public String getN7() {
        return n7;
    }

    public void setN7(String n7) {
        this.n7 = n7;
    }

    public String getN8() {
        return n8;
    }

    /**
     * Last positional parameter. There is no eighth-plus slot, so a definition with more than
     * eight parameters cannot be held here.
     */
    public void setN8(String n8) {
        this.n8 = n8;
    }
}
