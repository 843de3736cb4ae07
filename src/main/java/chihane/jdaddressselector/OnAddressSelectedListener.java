package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * Told the chosen address once the last level with data has been picked; deeper levels are null.
 */
public interface OnAddressSelectedListener {

  void onAddressSelected(Province province, City city, County county, Street street);
}
