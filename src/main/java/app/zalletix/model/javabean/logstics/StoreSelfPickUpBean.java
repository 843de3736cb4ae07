package app.zalletix.model.javabean.logstics;

public class StoreSelfPickUpBean {
}
