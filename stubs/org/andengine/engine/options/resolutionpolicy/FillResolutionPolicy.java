// Stand-in for AndEngine (not served here): the render view fills the space it is given.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
