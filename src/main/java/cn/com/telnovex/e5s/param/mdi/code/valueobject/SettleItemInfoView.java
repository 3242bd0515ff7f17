/*
 * Adds to the basic code record the invoice item a settle item belongs to, kept as two independent
 * strings, an id and a belongs-to value, with no link between them.
 */
package cn.com.telnovex.e5s.param.mdi.code.valueobject;

public class SettleItemInfoView extends CodeInfoView {
    private String  invoiceItemId;
    private String  belongToInvoiceItem;
    public String getInvoiceItemId() {
        return invoiceItemId;
    }
    public void setInvoiceItemId(String invoiceItemId) {
        this.invoiceItemId = invoiceItemId;
    }
    public void setBelongToInvoiceItem(String belongToInvoiceItem) {
        this.belongToInvoiceItem = belongToInvoiceItem;
    }
    public String getBelongToInvoiceItem() {
        return belongToInvoiceItem;
    }

}
