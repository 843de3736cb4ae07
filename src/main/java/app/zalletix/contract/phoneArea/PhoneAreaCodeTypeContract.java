package app.zalletix.contract.phoneArea;

public interface PhoneAreaCodeTypeContract {
}
