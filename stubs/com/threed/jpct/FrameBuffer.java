// Stand-in for jPCT-AE's FrameBuffer: nothing is drawn into it.
package com.threed.jpct;

public class FrameBuffer {
}
