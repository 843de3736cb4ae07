package app.zalletix.model.javabean.productDetail;

/**
 * Posted to close the open goods detail pages.
 */
public class CloseProductDetailEvent {
}
