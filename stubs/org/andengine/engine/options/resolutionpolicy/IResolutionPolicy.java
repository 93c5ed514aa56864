// Stand-in for AndEngine (not served here): how the render view is sized (the view simply fills its layout here).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
