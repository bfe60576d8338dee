// Stand-in for the Facebook SDK's report ordering (readable name): newest report first.
package app.errorreports;

import app.errordata.ErrorReportInfo;

import java.util.Comparator;

public final class ReportComparator implements Comparator<ErrorReportInfo> {

    public final int kind;

    public ReportComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ErrorReportInfo a, ErrorReportInfo b) {
        return b.timestamp.compareTo(a.timestamp);
    }
}
