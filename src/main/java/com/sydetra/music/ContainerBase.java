/*
 * Concrete subclass of AbstractContainer that adds no members of its own.
 */
package com.sydetra.music;

public class ContainerBase extends AbstractContainer {

}
