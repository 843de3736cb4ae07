/*
 * DBFlow model holding a city's id, provinceId and name.
 */
package chihane.jdaddressselector.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class City extends BaseModel {
  public int id;

  public int provinceId;

  public String name;
}
