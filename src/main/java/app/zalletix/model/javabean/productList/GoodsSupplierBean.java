package app.zalletix.model.javabean.productList;

public class GoodsSupplierBean {
}
