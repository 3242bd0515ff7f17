/*
 * Supplies the text and link that each tree node emits.
 */
package cn.com.telnovex.leostudio.util.tree;

public interface TreeItem {
    public String getCaption();

    public String getOnClickCaption();

    public String getUrl();
}
