// Stand-in for the Facebook SDK's report-file name filter (readable name); kind 2, the only one used, picks error
// reports.
package app.reports;

import app.instrument.ReportDirectory;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {

    public final int kind;

    public ReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.matches(String.format("^%s[0-9]+.json$", ReportDirectory.ERROR_REPORT_PREFIX));
    }
}
