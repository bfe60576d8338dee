/*
 * Names every thread it creates AssetPackBackgroundExecutor, marking that executor's work.
 */
package extractor;

import java.util.concurrent.ThreadFactory;

public final class AssetPackThreadFactory implements ThreadFactory {

  @Override
  public final Thread newThread(Runnable command) {
    return new Thread(command, "AssetPackBackgroundExecutor");
  }
}
