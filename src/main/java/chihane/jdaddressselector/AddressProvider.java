package chihane.jdaddressselector;

import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * Supplies the selector's lists, one level at a time. Each list is handed back through the
 * receiver, at once or later; null or an empty list ends the selection at that level.
 */
public interface AddressProvider {

  void provideProvinces(AddressReceiver<Province> addressReceiver);

  void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver);

  void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver);

  void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver);

  interface AddressReceiver<T> {
    void send(List<T> data);
  }
}
