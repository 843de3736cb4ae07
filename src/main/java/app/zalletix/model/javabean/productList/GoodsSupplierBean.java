/*
 * Holds the supplier list, where each supplier has an id, a name and a logo link. Both levels are
 * read-only.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

/**
 * 供应商列表
 */
public class GoodsSupplierBean {

    private List<GoodsSubSupplier> supplierList;

    /**
     * Returns null when no list was filled.
     */
    public List<GoodsSubSupplier> getSupplierList() {
        return supplierList;
    }

    /**
     * 一个供应商
     */
    public static class GoodsSubSupplier {

        private String supplierId;
        private String supplierName;
        private String supplierLogo;

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierLogo() {
            return supplierLogo;
        }
    }
}
