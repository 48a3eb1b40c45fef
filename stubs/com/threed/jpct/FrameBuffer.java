// Stand-in for jPCT-AE's FrameBuffer (the renderer is not served here): nothing is drawn into it.
package com.threed.jpct;

public class FrameBuffer {
}
