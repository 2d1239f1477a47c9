package se.elnolia.cello.pms.generic;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PM service's attribute settings: setting the data path or the number of
 * files tells every registered listener.
 */
public class PmAttributeSettingListenerMgr {
	private static final PmAttributeSettingListenerMgr instance = new PmAttributeSettingListenerMgr();
	private final List<PmAttributeSettingListener> listeners = new ArrayList<PmAttributeSettingListener>();

	public static PmAttributeSettingListenerMgr getInstance() {
		return instance;
	}

	public void registerListener(PmAttributeSettingListener listener) {
		listeners.add(listener);
	}

	public void setPerformanceDataPath(String performanceDataPath) {
		for (PmAttributeSettingListener listener : listeners) {
			listener.performanceDataPathChanged(performanceDataPath);
		}
	}

	public void setMaxNoOfPmFiles(int maxNoOfPmFiles) {
		for (PmAttributeSettingListener listener : listeners) {
			listener.maxNoOfPmFilesChanged(maxNoOfPmFiles);
		}
	}
}
