/*
 * Decrypts a file in a custom block layout, appending the plaintext to the output file. An 8-byte
 * header decrypted with key A gives the total plaintext size and the length of a first section.
 * Files up to 309600 bytes are a plain run of 8-byte blocks under key A. Larger ones hold two
 * sections, each a 102400-byte key-A prefix followed by 1 MiB blocks that are partly decrypted
 * with key B and then reversed.
 */
package com.renriza.sydara.util.crypto.tea;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public final class FileDecryptor {
		//算法A 的密钥
		private static final int[] keyA = {0, 0, 0, 0};
	
		/**
		 * Assembles four bytes little-endian with b[0] lowest, so {0x10, 0x27, 0, 0} gives 10000.
		 */
		private static int bytesToInt(byte[] b) {
		return (b[0] << 0 & 0xFF) | (b[1] << 8 & 0xFF00) | (b[2] << 16 & 0xFF0000) | (b[3] << 24 & 0xFF000000);
	}
	
		//算法B 的密钥，只用于超过 309600 字节的文件
 		private static final int[] keyB = {0, 0, 0, 0};

		public static void decryptFile(File inputFile, File outputFile) throws IOException {
	
		long start= System.currentTimeMillis();
		InputStream input = new FileInputStream(inputFile);
		// Append mode means the output must start empty or absent to hold only this plaintext.
		OutputStream output = new FileOutputStream(outputFile, true); // 追加写入
		byte[] temp = new byte[8];
		byte[] header = new byte[8];

		int sizeAll = 0;
		int tailSize = 0;

		// 文件头解密后是两个长度值：总长度和第一段的长度
		input.read(header);
		byte[] headerPlain = Xtea.decrypt(header, keyA);

		byte[] sizeBytes = new byte[4];
		byte[] tailBytes = new byte[4];
		for (int i = 0; i < headerPlain.length; i++) {
			if (i < 4) {
				sizeBytes[i] = headerPlain[i];
			} else {
				tailBytes[i - 4] = headerPlain[i];
			}
		}
		sizeAll = bytesToInt(sizeBytes);
		tailSize = bytesToInt(tailBytes);
		// Rejects a header that claims more bytes than the file holds or, for the split layout, a
		// first section longer than the whole.
		if (sizeAll > inputFile.length() || (sizeAll > 309600 && tailSize > sizeAll)) {
			input.close();
			output.close();
			throw new IOException("Invalid file header");
		}
		if (sizeAll > 309600) {
			int remain = 0;// 最后一个分组中超出所需长度的字节数
			int headSize = 102400;
			// Because 102400 is a multiple of 8, the loop reaches headSize 8 on the final block,
			// writes all 8 bytes and leaves remain at 0.
			while (headSize > 0) {
				int length = input.read(temp);
				temp = Xtea.decrypt(temp, keyA);
				if (headSize > 8) {
					output.write(temp, 0, length);
					headSize -= 8;
					remain = 0;
				} else {
					output.write(temp, 0, headSize);
					remain = 8 - headSize;
					byte[] rest = new byte[remain];
					for (int i = 0; i < remain; i++) {
						rest[i] = temp[i + headSize];
					}
					output.write(rest);
					break;
				}
			}

			// With tailSize 2,200,000, firstRest is 2,097,600: two full 1 MiB blocks (2,097,152
			// bytes), then a 448-byte block.
			int firstRest = tailSize - 102400 - remain;
		
		// 每 1M 块中部分分组用算法B解密，然后整块倒序
		while (firstRest > 0) {
			if (firstRest >= 1048576) {
				byte[] block = new byte[1048576];
				input.read(block, 0, block.length);
				// i steps by 8 but the slice uses i*8, so the 12800 groups decrypted with key B
				// start at every 64th byte from 0 to 819136, each 8 bytes long.
				for (int i = 0; i < 102400; i += 8) {
					byte[] group = Arrays.copyOfRange(block, i * 8, (i + 1) * 8);//字节数组 起始位置   终止位置
					group = Xtea.decrypt(group, keyB);
					block = copyInto(group, block, i * 8, (i + 1) * 8);
				}
				// Reversal comes after the key-B pass, so the group offsets above refer to the
				// block as stored.
				ArrayUtils.reverse(block);
				output.write(block);
				firstRest = firstRest - 1048576;
			} else {
				// A final partial block gets no key-B pass, only the reversal.
				byte[] block = new byte[firstRest];
				input.read(block);
				ArrayUtils.reverse(block);
				output.write(block);
				break;
			}
		}

		int secondHeadSize = 102400;
			while (secondHeadSize > 0) {
				int length = input.read(temp);
				temp = Xtea.decrypt(temp, keyA);
				remain = 0;
				if (secondHeadSize > 8) {
					output.write(temp, 0, length);
					secondHeadSize -= 8;
				} else {
					output.write(temp, 0, secondHeadSize);
					remain = 8 - secondHeadSize;
					byte[] rest = new byte[remain];
					for (int i = 0; i < remain; i++) {
						rest[i] = temp[i + secondHeadSize];
					}
					output.write(rest);
					break;
				}
			}
			// 8 * 12800 equals 102400, the second prefix; with sizeAll 5,000,000 and tailSize
			// 2,200,000, secondRest is 2,697,600.
			int secondRest = sizeAll - tailSize - 8* 12800 - remain;

		while (secondRest > 0) {
			if (secondRest >= 1048576) {
				byte[] block = new byte[1048576];
				input.read(block, 0, block.length);
				for (int i = 0; i < 102400; i += 8) {
					byte[] group = Arrays.copyOfRange(block, i * 8, (i + 1) * 8);
					group = Xtea.decrypt(group, keyB);
					block = copyInto(group, block, i * 8, (i + 1) * 8);
				}
				ArrayUtils.reverse(block);
				output.write(block);
				secondRest= secondRest- 1048576;
			} else {
				byte[] block = new byte[secondRest];
				input.read(block);
				ArrayUtils.reverse(block);
				output.write(block);
				break;
			}
		}
		} else {
			int plainSize = sizeAll;
			// The last block writes only the bytes still needed: sizeAll 20 writes 8, then 8, then
			// 4 bytes of the third block.
			while (plainSize > 0) {
				int length = input.read(temp);
				temp = Xtea.decrypt(temp, keyA);
				if (plainSize > 8) {
					output.write(temp, 0, length);
					plainSize -= 8;
				} else {
					output.write(temp, 0, plainSize);
					break;
				}
			}
		}
		long end=System.currentTimeMillis();
		System.out.println("解密用时："+(float)(end-start)/1000+"S");
		System.out.println("完成");
		input.close();
		output.flush();
		output.close();
	}
	
	/**
	 * Overwrites target from index from with the first to - from bytes of block, in place, and
	 * returns that same target array.
	 */
	private static byte[] copyInto(byte[] block, byte[] target, int from, int to) {
		for (int i = 0; i < to - from; i++) {
			target[from + i] = block[i];
		}
		return target;
	}
}
