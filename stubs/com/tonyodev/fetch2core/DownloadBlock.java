// Stand-in for the Fetch2 download manager (not served): block marker, only used in signatures.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
