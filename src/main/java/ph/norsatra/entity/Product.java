/*
 * Groups a list of Goods with a default name, product type and store.
 */
package ph.norsatra.entity;

import java.util.List;

public class Product {
    /**
     * Fields are public, so code can change them directly without the setters; setList keeps the
     * given list itself, not a copy.
     */
    public String defaultName;
    public List<Goods> list;
    public String productType;
    public String store;

    public String getDefaultName() {
        return defaultName;
    }

    public List<Goods> getList() {
        return list;
    }

    public String getProductType() {
        return productType;
    }

    public String getStore() {
        return store;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
