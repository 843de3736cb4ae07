package chihane.jdaddressselector.model;

/**
 * A street (town) of a county.
 */
public class Street {
  public int id;
  public int countyId;
  public String name;
}
