/* Stand-in for the billing SDK's native library libmegjb.so: empty, so that
 * CmgameApplication's System.loadLibrary("megjb") loads. Built by the pom with gcc. */
