package com.selvavel.model;

/**
 * Description of the structural changes of an inventory update; its keys are kept as dynamic properties.
 */
public class InventoryStructuralChanges extends JSONBase {
}
