/*
 * Encrypts and decrypts byte arrays with the 16-round TEA block function in a chained 8-byte-block
 * mode. encrypt frames the data with a header, random pad and salt, and seven trailing zeros, then
 * enciphers each block through encryptBlock; decrypt walks the chain back with fillNextBlock and
 * teaDecipher, strips the framing, and returns null for a bad length or nonzero trailing bytes.
 * All working state lives in instance fields and getInstance shares one object, so calls on it
 * must not overlap.
 */
package com.minelor.kings_empire.utils;

import java.io.ByteArrayOutputStream;
import java.util.Random;

/**
* TEA-based block cipher keyed with the key supplied by the native library.
**/
public final class TeaCipher {

	private String key = "";

	private static TeaCipher instance;

	private int inputOffset;

	byte[] prevBlock;
	byte[] plainBlock;
	byte[] keyBytes;
	byte[] outBuffer;

	Random random;
	int inPos;
	int outPos;
	int blockPos;
	private ByteArrayOutputStream blockOut;
	int saltCount;
	boolean firstBlock;

	/**
	 * Reads four bytes big-endian as an unsigned 32-bit value, e.g. FF 00 00 01 gives 4278190081;
	 * needs offset + 4 <= length, so keyBytes must hold at least 16 bytes.
	 */
	private static long readUnsignedInt(byte[] data, int offset) {
		long result = 0;
		int end = offset + 4;
		for (int i = offset; i < end; ++i) {
			result = (result << 8) | (data[i] & 0xFF);
		}
		result = (result >>> 32) | (0xFFFFFFFFL & result);
		return result;
	}

	/**
	 * Lazily creates and then reuses one shared instance.
	 */
	public static TeaCipher getInstance() {
		if (instance == null) {
			instance = new TeaCipher();
		}
		return instance;
	}

	public TeaCipher() {
		random = new Random();
		firstBlock = true;
		blockOut = new ByteArrayOutputStream(8);
		// Key bytes use the platform default charset; the cipher reads the first 16 as four 32-bit
		// words.
		key = JNIOperater.getInstance().kekey();
		keyBytes = key.getBytes();
	}

	/**
	 * Appends val big-endian; ByteArrayOutputStream.write keeps only the low 8 bits of each
	 * shifted value.
	 */
	private void writeInt(int val) {
		blockOut.write(val >>> 24);
		blockOut.write(val >>> 16);
		blockOut.write(val >>> 8);
		blockOut.write(val);
	}

	/*
	 * 解密数据
	 */
	public final byte[] decrypt(byte[] fromData) {
		// Ciphertext must be a multiple of 8 and at least 16 bytes. The first block is deciphered
		// alone; its low three bits give the pad length, and the plaintext length is total - pad -
		// 10 (header, pad, two salt, seven zeros): 16 bytes with pad 1 give 5.
		int dataPos = fromData.length;
		if (keyBytes == null || keyBytes.length <= 0) {
			return null;
		}
		inPos = 0;
		outPos = 0;
		int msg = 8;

		// All zeros at first so first-block bytes XOR with nothing; after a refill it points at
		// the ciphertext, with inPos marking the previous cipher block.
		byte []dataPos2 = new byte[msg];
		if (dataPos % 8 != 0 || dataPos < 16) {
			return null;
		}
		prevBlock = teaDecipher(fromData);
		blockPos = prevBlock[0] & 0x07;
		int i = dataPos - blockPos - 10;
		if (i < 0) {
			return null;
		}
		for (int m = 0; m < dataPos2.length; m++) {
			dataPos2[m] = 0;
		}
		outBuffer = new byte[i];

		inPos = 0;
		outPos = 8;
		inputOffset = 8;

		// blockPos = pad + 1 now points at the first salt byte; the loop steps over both salt
		// bytes, refilling at a block boundary, leaving blockPos on the first data byte.
		blockPos++;
		for (saltCount = 1; saltCount <= 2;) {

			if (blockPos < 8) {
				blockPos++;
				saltCount++;
			}
			if (blockPos == 8) {
				if (fillNextBlock(fromData, dataPos) == false) {
					return null;
				}
				dataPos2 = fromData;
			}
		}
		int j = 0;
		// Each plain byte is the previous cipher block XOR the deciphered current block, undoing
		// the chaining in encryptBlock.
		while (i != 0) {
			if (blockPos < 8) {
				outBuffer[j] = (byte) (dataPos2[inPos + 0 + blockPos] ^ prevBlock[blockPos]);
				j++;
				i--;
				blockPos++;
			}
			if (blockPos == 8) {
				inPos = outPos - 8;
				if (fillNextBlock(fromData, dataPos) == false) {
					return null;
				}
				dataPos2 = fromData;
			}
		}
		// The seven trailing bytes must decrypt to zero; any other value returns null.
		for (saltCount = 1; saltCount < 8;) {
			if (blockPos < 8) {
				if ((dataPos2[inPos + 0 + blockPos] ^ prevBlock[blockPos]) != 0) {
					return null;
				}
				blockPos++;
			}
			if (blockPos == 8) {
				inPos = outPos;
				if (fillNextBlock(fromData, dataPos) == false) {
					return null;
				}
				dataPos2 = fromData;
			}
			saltCount++;
		}
		return outBuffer;
	}

	/**
	 * Moves to the next cipher block: XORs it into the previous deciphered block, deciphers that
	 * into prevBlock and advances both offsets by 8. Returns true without deciphering once input
	 * runs out.
	 */
	private boolean fillNextBlock(byte[] fromData, int dataPos) {
		blockPos = 0;
		while (blockPos < 8) {
			if (inputOffset + blockPos >= dataPos) {
				return true;
			}
			prevBlock[blockPos] ^= fromData[outPos + 0 + blockPos];
			blockPos++;
		}
		prevBlock = teaDecipher(prevBlock);
		if (prevBlock == null) {
			return false;
		}
		inputOffset += 8;
		outPos += 8;
		blockPos = 0;
		return true;
	}

	/**
	 * Inverse TEA rounds: sum starts at delta times 16 truncated to 32 bits and drops by delta
	 * each round, undoing z then y. Every step is masked to 32 bits because the longs otherwise
	 * keep shift and borrow bits.
	 */
	private byte[] teaDecipher(byte[] in) {
		long y = readUnsignedInt(in, 0);
		long z = readUnsignedInt(in, 4);
		long a = readUnsignedInt(keyBytes, 0);
		long b = readUnsignedInt(keyBytes, 4);
		long c = readUnsignedInt(keyBytes, 8);
		long d = readUnsignedInt(keyBytes, 12);
		long sum = 0xE3779B90L;
		int delta = 0x9e3779b9;
		for (int count = 16; count > 0; --count) {
			long temp = (y << 4);
			z -= (temp + c) ^ (y + sum) ^ ((y >>> 0x5) + d);
			z &= 0xFFFFffffL;

			temp = (z << 4);
			y -= (temp + a) ^ (z + sum) ^ ((z >>> 0x5) + b);
			y &= 0xFFFFffffL;
			sum -= delta;
			sum &= 0xFFFFffffL;
		}

		// toByteArray returns a new array, so prevBlock never shares blockOut's buffer.
		blockOut.reset();
		writeInt((int) y);
		writeInt((int) z);

		return blockOut.toByteArray();
	}
	
	/*
	 * 加密数据: the layout that decrypt reads (header byte with the pad length, pad, two salt
	 * bytes, the data, seven zero bytes), enciphered block by block with encryptBlock.
	 */
	public final byte[] encrypt(byte[] data) {
		// Chooses padLen so the framed length is a multiple of 8: 5 data bytes give (5 + 10) % 8 =
		// 7, padLen 1, total 16; 6 bytes give padLen 0, total 16.
		int padLen = (data.length + 10) % 8;
		if (padLen != 0) {
			padLen = 8 - padLen;
		}
		byte[] message = new byte[data.length + padLen + 10];
		// High five bits are random; the low three hold padLen, read back by decrypt with & 0x07.
		message[0] = (byte) ((random.nextInt() & 0xF8) | padLen);
		// Randomizes the pad and the two salt bytes; the last seven bytes stay zero from array
		// creation.
		for (int i = 1; i <= padLen + 2; i++) {
			message[i] = (byte) random.nextInt();
		}
		System.arraycopy(data, 0, message, padLen + 3, data.length);
		outBuffer = new byte[message.length];
		// A zero prevBlock is the chaining value for the first block.
		prevBlock = new byte[8];
		plainBlock = new byte[8];
		inPos = 0;
		outPos = 0;
		firstBlock = true;
		for (int i = 0; i < message.length; i += 8) {
			System.arraycopy(message, i, plainBlock, 0, 8);
			encryptBlock();
		}
		return outBuffer;
	}

	/**
	 * Enciphers plainBlock into outBuffer at outPos: XORs it with the previous cipher block (zeros
	 * for the first), runs 16 TEA rounds, then XORs the result with the previous enciphered input,
	 * which prevBlock keeps. The offsets then advance by one block.
	 */
	final void encryptBlock() {
		// xor with iv
		for (blockPos = 0; blockPos < 8; blockPos++) {
			if (firstBlock) {
				plainBlock[blockPos] ^= prevBlock[blockPos];
			} else {
				plainBlock[blockPos] ^= outBuffer[inPos + blockPos];
			}
		}

		// encrypt the xored block
		{
			byte[] in = plainBlock;
			long y = readUnsignedInt(in, 0);
			long z = readUnsignedInt(in, 4);
			long a = readUnsignedInt(keyBytes, 0);
			long b = readUnsignedInt(keyBytes, 4);
			long c = readUnsignedInt(keyBytes, 8);
			long d = readUnsignedInt(keyBytes, 12);
			// sum rises by delta each round and ends at the value teaDecipher starts from.
			long sum = 0;
			int delta = 0x9e3779b9;
			for (int count = 16; count > 0; --count) {
				sum += delta;
				sum &= 0xFFFFffffL;
				y += ((z << 4) + a) ^ (z + sum) ^ ((z >>> 5) + b);
				y &= 0xFFFFffffL;
				z += ((y << 4) + c) ^ (y + sum) ^ ((y >>> 5) + d);
				z &= 0xFFFFffffL;
			}

			blockOut.reset();
			writeInt((int) y);
			writeInt((int) z);
			System.arraycopy(blockOut.toByteArray(), 0, outBuffer, outPos, 8);
		}

		// xor with the previous plain block
		for (blockPos = 0; blockPos < 8; blockPos++) {
			outBuffer[outPos + blockPos] ^= prevBlock[blockPos];
		}

		System.arraycopy(plainBlock, 0, prevBlock, 0, 8);

		inPos = outPos;
		outPos += 8;
		blockPos = 0;
		firstBlock = false;
	}

}
