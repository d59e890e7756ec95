package com.renriza.sydara.util.crypto.tea;

import static org.junit.Assert.assertArrayEquals;

import com.renriza.sydara.TestServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;

/** Xtea on a standard TEA block, and FileDecryptor on the stub server's .cip encryption, for both layouts it reads. */
public class FileDecryptorTest {

	@Test
	public void xteaDecryptsStandardTeaBlocks() {
		// TEA of 00..00 under the all-zero key is 41ea3a0a 94baa940; its words have their top bit set
		byte[] block = {0x41, (byte) 0xea, 0x3a, 0x0a, (byte) 0x94, (byte) 0xba, (byte) 0xa9, 0x40};
		assertArrayEquals(new byte[8], Xtea.decrypt(block, new int[4]));
	}

	@Test
	public void decryptsTheServersSmallAndLargeLayouts() throws Exception {
		TestServer server = TestServer.start();
		try {
			File dir = Files.createTempDirectory("cip").toFile();
			// small: key-A blocks only (a partial last block); large: two segments with a full 1 MiB
			// chunk (reversed, key-B blocks) and a partial chunk each
			for (int size : new int[] {1003, 2 * (102400 + 1048576 + 3000) + 1}) {
				byte[] plain = new byte[size];
				new Random(size).nextBytes(plain);
				Files.write(new File(server.dataDir(), "media/p" + size).toPath(), plain);
				File cip = new File(dir, size + ".cip");
				// The plaintext is written as media/p<size> and fetched encrypted from
				// /cip/p<size>.
				try (InputStream in = new URL(server.url() + "/cip/p" + size).openStream()) {
					Files.write(cip.toPath(), in.readAllBytes());
				}
				File out = new File(dir, size + ".mp4");
				FileDecryptor.decryptFile(cip, out);
				// Every plaintext byte must come back, the partial tail included.
				assertArrayEquals(plain, Files.readAllBytes(out.toPath()));
			}
		} finally {
			server.stop();
		}
	}
}
