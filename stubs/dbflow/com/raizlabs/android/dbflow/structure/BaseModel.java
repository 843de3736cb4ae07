// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), only as far as
// chihane.jdaddressselector.model uses it: the base class of its row models (City, Province).
// Nothing here stores rows; the models are plain objects with public fields.
package com.raizlabs.android.dbflow.structure;

public abstract class BaseModel {
}
