/*
 * Packages a module-completed notification as a Runnable for an executor, with the helper, session
 * id and module name fixed at construction. A PackServiceException is logged rather than rethrown,
 * so it never escapes run; other exceptions still propagate.
 */
package extractor;

import errors.PackServiceException;

public final class ModuleCompletedNotifier implements Runnable {

  public final ModuleNotifier helper;
  public final int sessionId;
  public final String moduleName;

  public ModuleCompletedNotifier(ModuleNotifier helper, int sessionId, String moduleName) {
    this.helper = helper;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
  }

  @Override
  public final void run() {
    int sessionId = this.sessionId;
    String moduleName = this.moduleName;
    ModuleNotifier service = this.helper;
    try {
      service.notifyModuleCompleted(sessionId, moduleName);
    } catch (PackServiceException e) {
      Object[] objArr = {e};
      ModuleNotifier.logger.logError("notifyModuleCompleted failed", objArr);
    }
  }
}
