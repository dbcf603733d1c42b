package com.sydetra.music;

/**
 * Base of containers such as ContainerBase.
 */
public abstract class AbstractContainer {
}
