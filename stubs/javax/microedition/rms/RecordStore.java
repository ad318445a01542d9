/*
 * Stand-in for the MIDP record store of the j2ab bridge, which no registry serves. A store is a
 * file under the app's files folder, rms/<application name>/<store name>, holding its records in
 * order (record ids start at 1). Records live in memory while the store is open and are written
 * back when it is closed.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.midlet.MIDlet;

public class RecordStore {

	private static String applicationName = "";

	private final File file;
	private final List<byte[]> records = new ArrayList<byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	public static void setApplicationName(String name) {
		applicationName = name;
	}

	public static RecordStore openRecordStore(String name, boolean createIfNecessary) throws IOException {
		File folder = new File(new File(MIDlet.DEFAULT_ACTIVITY.getFilesDir(), "rms"), applicationName);
		RecordStore store = new RecordStore(new File(folder, name));
		if (store.file.exists()) {
			DataInputStream in = new DataInputStream(new FileInputStream(store.file));
			try {
				int count = in.readInt();
				for (int i = 0; i < count; i++) {
					byte[] record = new byte[in.readInt()];
					in.readFully(record);
					store.records.add(record);
				}
			} finally {
				in.close();
			}
		} else if (!createIfNecessary) {
			throw new FileNotFoundException("no record store " + name);
		} else {
			folder.mkdirs();
		}
		return store;
	}

	public int getNumRecords() {
		return records.size();
	}

	public byte[] getRecord(int recordId) {
		return records.get(recordId - 1).clone();
	}

	public int addRecord(byte[] data, int offset, int numBytes) {
		byte[] record = new byte[numBytes];
		if (numBytes > 0) {
			System.arraycopy(data, offset, record, 0, numBytes);
		}
		records.add(record);
		return records.size();
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) {
		byte[] record = new byte[numBytes];
		System.arraycopy(newData, offset, record, 0, numBytes);
		records.set(recordId - 1, record);
	}

	public void closeRecordStore() throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		try {
			out.writeInt(records.size());
			for (byte[] record : records) {
				out.writeInt(record.length);
				out.write(record);
			}
		} finally {
			out.close();
		}
	}
}
