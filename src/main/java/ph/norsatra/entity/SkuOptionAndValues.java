/*
 * Groups one SKU option name with the list of values it offers. Each value carries IDs, a display
 * name, a type, extra info and a sort key. Both classes are plain get/set holders, and neither
 * implements Serializable.
 */
package ph.norsatra.entity;

import java.util.List;

public class SkuOptionAndValues {
    private String optionName;
    /**
     * Null until set; the getter hands back the same list, so edits made through it change this
     * object.
     */
    private List<optionValue> optionValues;

    public String getOptionName() {
        return this.optionName;
    }

    public List<optionValue> getOptionValues() {
        return this.optionValues;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionValues(List<optionValue> optionValues) {
        this.optionValues = optionValues;
    }

    /**
     * Non-static inner class: every optionValue holds a hidden reference to an enclosing
     * SkuOptionAndValues, so a new instance needs an outer one, written outer.new optionValue().
     */
    public class optionValue {
        private String skuOptionId;
        private String skuOptionInfo;
        private String skuOptionValue;
        private String skuOptionValueId;
        private String skuOptionValueName;
        private String skuOptionValueType;
        /**
         * Sort key held as text, so ordering by comparing these strings puts "10" ahead of "9".
         */
        private String sortOrder;

        public String getSkuOptionId() {
            return skuOptionId;
        }

        public String getSkuOptionInfo() {
            return skuOptionInfo;
        }

        public String getSkuOptionValue() {
            return skuOptionValue;
        }

        public String getSkuOptionValueId() {
            return skuOptionValueId;
        }

        public String getSkuOptionValueName() {
            return skuOptionValueName;
        }

        public String getSkuOptionValueType() {
            return skuOptionValueType;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public void setSkuOptionId(String skuOptionId) {
            this.skuOptionId = skuOptionId;
        }

        public void setSkuOptionInfo(String skuOptionInfo) {
            this.skuOptionInfo = skuOptionInfo;
        }

        public void setSkuOptionValue(String skuOptionValue) {
            this.skuOptionValue = skuOptionValue;
        }

        public void setSkuOptionValueId(String skuOptionValueId) {
            this.skuOptionValueId = skuOptionValueId;
        }

        public void setSkuOptionValueName(String skuOptionValueName) {
            this.skuOptionValueName = skuOptionValueName;
        }

        public void setSkuOptionValueType(String skuOptionValueType) {
            this.skuOptionValueType = skuOptionValueType;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }
    }
}
