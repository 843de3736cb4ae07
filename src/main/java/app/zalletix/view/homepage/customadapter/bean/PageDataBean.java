package app.zalletix.view.homepage.customadapter.bean;

public class PageDataBean {
}
