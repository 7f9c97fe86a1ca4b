// Stand-in for the woblog android-downloader DownloadDBController: the records are the manager's
// in-memory table (kept for the life of the process), so delete forgets a record there.
package cn.woblog.android.downloader.db;

import cn.woblog.android.downloader.domain.DownloadInfo;

import java.util.Map;

public class DownloadDBController {
    private final Map<Integer, DownloadInfo> records;

    public DownloadDBController(Map<Integer, DownloadInfo> records) {
        this.records = records;
    }

    public void delete(DownloadInfo info) {
        records.remove(info.getId());
    }
}
