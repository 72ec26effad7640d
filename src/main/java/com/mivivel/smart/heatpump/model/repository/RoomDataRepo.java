/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.mivivel.smart.heatpump.model.repository;

public class RoomDataRepo {
}
