// Stand-in for the Facebook SDK's report-upload callback (readable name): sent reports are deleted.
package app.errorreports;

import app.errordata.ErrorReportInfo;

import java.util.List;

public final class ReportSendCallback {

    public final int kind;
    public final List<ErrorReportInfo> reports;

    public ReportSendCallback(int kind, List<ErrorReportInfo> reports) {
        this.kind = kind;
        this.reports = reports;
    }

    /** On success the reports' files are deleted; on failure they stay for a later attempt. */
    public void onResult(boolean sent) {
        if (sent) {
            for (ErrorReportInfo report : reports) {
                report.clear();
            }
        }
    }
}
