package com.selvavel.rest.representation;

/**
 * Base class of the bodies the REST resources read and write.
 */
public abstract class BaseResourceRepresentation {

}
