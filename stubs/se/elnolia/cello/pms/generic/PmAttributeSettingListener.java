package se.elnolia.cello.pms.generic;

/**
 * Stand-in for the PM service's attribute setting listener: told the new data path and number
 * of files.
 */
public interface PmAttributeSettingListener {
	void performanceDataPathChanged(String performanceDataPath);

	void maxNoOfPmFilesChanged(int maxNoOfPmFiles);
}
