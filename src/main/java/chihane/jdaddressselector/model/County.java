package chihane.jdaddressselector.model;

/**
 * A county (district) of a city.
 */
public class County {
  public int id;
  public int cityId;
  public String name;
}
