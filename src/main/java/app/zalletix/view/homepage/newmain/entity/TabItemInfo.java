package app.zalletix.view.homepage.newmain.entity;

public class TabItemInfo {
}
