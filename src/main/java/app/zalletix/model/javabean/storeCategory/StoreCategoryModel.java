package app.zalletix.model.javabean.storeCategory;

public class StoreCategoryModel {
}
