/*
 * Holds running MD5 state: four chaining words at the standard initial values, a 64-byte block
 * buffer and a count; the copy constructor duplicates all three element by element.
 */
package org.belrerio.setppis.anzeigeIS.md5;

class MD5Context {
  int state[]; // 16 bytes
  long count; // 64 bits
  byte buffer[];
  {
    buffer = new byte[64];
  }

  public MD5Context() {
    count = 0L;
    state = new int[4];
    state[0] = 0x67452301;
    state[1] = 0xefcdab89;
    state[2] = 0x98badcfe;
    state[3] = 0x10325476;
  }

  public MD5Context(
      MD5Context context) {
    this();
    for (int i = 0; i < buffer.length; i++)
      buffer[i] = context.buffer[i];

    for (int i = 0; i < state.length; i++)
      state[i] = context.state[i];

    count = context.count;
  }
}
