package android.api.rms;

import android.app.ActivityThread;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for a J2ME record store on Android: records are numbered from 1 and each store is
 * kept as one file in the running application's files folder.
 */
public class RecordStore {

	private final File file;
	private final List<byte[]> records = new ArrayList<byte[]>();

	private RecordStore(File file) throws IOException {
		this.file = file;
		if (!file.exists()) {
			return;
		}
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			for (int count = in.readInt(); count > 0; count--) {
				byte[] record = new byte[in.readInt()];
				in.readFully(record);
				records.add(record);
			}
		} finally {
			in.close();
		}
	}

	public static RecordStore openRecordStore(String name, boolean createIfNecessary)
			throws IOException {
		File file = new File(ActivityThread.currentApplication().getFilesDir(), name);
		if (!file.exists() && !createIfNecessary) {
			throw new FileNotFoundException(name);
		}
		return new RecordStore(file);
	}

	public int getNumRecords() {
		return records.size();
	}

	public byte[] getRecord(int recordId) {
		return records.get(recordId - 1).clone();
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws IOException {
		records.add(copy(data, offset, numBytes));
		save();
		return records.size();
	}

	public void setRecord(int recordId, byte[] data, int offset, int numBytes) throws IOException {
		records.set(recordId - 1, copy(data, offset, numBytes));
		save();
	}

	public void closeRecordStore() {
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] record = new byte[numBytes];
		System.arraycopy(data, offset, record, 0, numBytes);
		return record;
	}

	private void save() throws IOException {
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
