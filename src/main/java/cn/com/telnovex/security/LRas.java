/*
 * Performs decimal big-number arithmetic and textbook RSA on int arrays of MAX slots. Digits are
 * stored least significant first from index 0, slot MAX-1 holds the digit count and slot MAX-2
 * holds a sign marker. cmp, add, sub and mul feed divt, the long division behind mulmod and
 * expmod, and is_prime_san, coprime and rsad build on these. encrypt turns each byte into a
 * number, raises it with expmod and writes it as text, which decrypt parses back. mul and divt add
 * into their outputs, so callers pass zeroed arrays.
 */
package cn.com.telnovex.security;

public class LRas {
  public final static int MAX = 100;

  public static void print(int x[]) {
    for (int i = 0; i < x[MAX - 1]; i++)
      System.out.print(x[x[MAX - 1] - i - 1]);

    System.out.println("");
  }
  // 大数比较
  int cmp(int n1[], int n2[]) {
    // Compares magnitudes only and ignores the sign: a larger digit count wins outright, and equal
    // counts are scanned from the top digit down, so counts must carry no leading zeros. Returns
    // 1, -1 or 0.
    int l1, l2;

    l1 = n1[MAX - 1];
    l2 = n2[MAX - 1];

    if (l1 > l2)
      return (1);

    if (l1 < l2)
      return (-1);

    for (int i = l1 - 1; i >= 0; i--) {
      if (n1[i] > n2[i])
        return (1);

      if (n1[i] < n2[i])
        return (-1);
    }

    return (0);
  }

  void mov(int n1[], int n2[]) {
    for (int i=0;i<MAX;i++)
    	n2[i]=n1[i];
  }

  /**
   * Schoolbook product added into n3, which must start zeroed; e.g. 12 × 34 leaves digits 8,0,4
   * and, since 2+2=4 but the top digit is 0, a length of 3.
   */
  void mul(int n1[], int n2[], int n3[])// 大数乘法
  {
    int c, p, i, j;

    int l1 = n1[MAX - 1];
    int l2 = n2[MAX - 1];

    if (n1[MAX-2] == '-' && n2[MAX-2] == '-')
      n3[MAX-2] = '\0';
    else if (n1[MAX-2] == '-')
      n3[MAX-2] = '-';
    else if (n2[MAX-2] == '-')
      n3[MAX-2] = '-';

    for (i = 0; i < l1; i++) {
      for (j = 0; j < l2; j++) {
        p = n1[i] * n2[j];
        c = p / 10;
        p %= 10;
        n3[i + j] += p;
        n3[i + j + 1] += c + n3[i + j] / 10;
        n3[i + j] %= 10;
      }
    }

    // Only one top zero can arise, as the product has either l1+l2 or l1+l2-1 digits.
    l1 += l2;
    if (n3[l1 - 1] == 0)
      l1--;

    n3[MAX - 1] = l1;
    return;
  }

  /**
   * Mixed signs are handed to sub with an absolute-value copy; otherwise the magnitudes are added.
   * E.g. 95+7: 5+7 gives 2 carry 1, 9+1 gives 0 carry 1, and the last carry adds a third digit,
   * giving 102.
   */
  void add(int n1[], int n2[], int n3[]) {
    int n4[]=new int[MAX];

    int l, c = 0;
    int l1 = n1[MAX - 1];
    int l2 = n2[MAX - 1];

    if (n1[MAX-2] == '-' && n2[MAX - 2] == '-')
      n3[MAX - 2] = '-';
    else if (n1[MAX - 2] == '-') {
      mov(n1, n4);// 将n4的内容设置为减数
      n4[MAX - 2] = '\0';
      sub(n2, n4, n3);
      return;
    } else if (n2[MAX - 2] == '-') {
      mov(n2, n4);// 将n4的内容设置为减数
      n4[MAX - 2] = '\0';
      sub(n1, n4, n3);
      return;
    }

    l = l1 < l2 ? l1 : l2;

    for (int i = 0; i < l; i++)			// 计算低位相同长度部分(小数的)
    {
      n3[i] = (n1[i] + n2[i] + c) % 10;
      c = (n1[i] + n2[i] + c) / 10;
    }

    if (l1 > l) {
      for (int i = l; i < l1; i++)		// 较长的数的剩余部分
      {
        n3[i] = (n1[i] + c) % 10;
        c = (n1[i] + c) / 10;
      }

      if (c != 0) {
        n3[l1] = c;
        l = l1 + 1;
      } else
        l = l1;
    } else {
      for (int i = l; i < l2; i++) {
        n3[i] = (n2[i] + c) % 10;
        c = (n2[i] + c) / 10;
      }

      if (c != 0) {
        n3[l2] = c;
        l = l2 + 1;
      } else
        l = l2;
    }

    n3[MAX - 1] = l;
    return;
  }

  /**
   * Signed cases are rewritten (-a - -b as b - a, a - -b as a + b, -a - b as -a + -b). Then the
   * smaller magnitude is subtracted from the larger with a borrow, marking '-' when n2 is larger;
   * equal magnitudes give a single 0.
   */
  void sub(int n1[], int n2[], int n3[]) {
    int l = 0, c = 0;
    int n4[]=new int[MAX], n5[]=new int[MAX];

    int l1 = n1[MAX - 1];
    int l2 = n2[MAX - 1];

    if (n1[MAX-2] == '-' && n2[MAX-2] == '-') {
      mov(n1, n4);// 将n4设置为n1的绝对值
      mov(n2, n5);// 将n5设置为n2的绝对值
      n4[MAX - 2] = '\0';
      n5[MAX - 2] = '\0';
      sub(n5, n4, n3);
      return;
    } else if (n2[MAX - 2] == '-') {
      mov(n2, n5);// 将n5设置为n2的绝对值
      n5[MAX - 2] = '\0';
      add(n1, n5, n3);
      return;
    } else if (n1[MAX - 2] == '-') {
      mov(n2, n5);// 将n5设置为n2的相反数
      n5[MAX - 2] = '-';
      add(n1, n5, n3);
      return;
    }

    if (cmp(n1,n2) == 1) {
      l = l2;

      for (int i = 0; i < l; i++) {
        if (n1[i] - c - n2[i] < 0) {
          n3[i] = (n1[i] - n2[i] - c + 10) % 10;
          c = 1;
        } else {
          n3[i] = (n1[i] - n2[i] - c) % 10;
          c = 0;
        }
      }

      for (int i = l; i < l1; i++) {
        if (n1[i] - c < 0) {
          n3[i] = (n1[i] - c + 10) % 10;
          c = 1;
        } else {
          n3[i] = (n1[i] - c) % 10;
          c = 0;
        }
      }

      // Borrows can leave top zeros, which are trimmed by walking down from the top; e.g. 100-99
      // yields digits 1,0,0, both top zeros go and the length becomes 1.
      if (n3[l1 - 1] == 0) {
        l = l1 - 1;

        for (int i = 2; n3[l1 - i] == 0;) {
          l = l1 - i;
          i++;
        }
      } else
        l = l1;


    } else if (cmp(n1,n2) == -1) {
      n3[MAX-2] = '-';
      l = l1;

      for (int i = 0; i < l; i++) {
        if (n2[i] - c - n1[i] < 0) {
          n3[i] = (n2[i] - n1[i] - c + 10) % 10;
          c = 1;
        } else {
          n3[i] = (n2[i] - n1[i] - c) % 10;
          c = 0;
        }
      }

      for (int i = l; i < l2; i++) {
        if (n2[i] - c < 0) {
          n3[i] = (n2[i] - c + 10) % 10;
          c = 1;
        } else {
          n3[i] = (n2[i] - c) % 10;
          c = 0;
        }
      }

      if (n3[l2 - 1] == 0) {
        l = l2 - 1;
        for (int i = 2; n3[l2 - i] == 0;) {
          l = l2 - i;
          i++;
        }
      } else
        l = l2;
    } else if (cmp(n1,n2) == 0) {
      l = 1;
      n3[l - 1] = 0;
    }

    n3[MAX - 1] = l;

    return;
  }

  /**
   * Remainder by repeated subtraction of fm from a copy of x, each new difference landing in yu.
   */
  void mod(int x[], int fm[], int yu[]) {
    int m[]=new int[MAX];

    mov(x,m);
    while (cmp(m,fm)!= -1) {
      sub(m, fm, yu);
      mov(yu,m);
    }
    return;
  }

  /* n为被除数，m为除数，s为商，ys为余数 */
  int divt(int n[], int m[], int s[], int ys[]) {
    // Long division: for i from the length difference r down to 0, fm = m·10^i is subtracted from
    // tm while it fits, counting into s[i], so s must start zeroed. E.g. 150/12: 120 fits once,
    // then 12 fits twice into 30, giving 12 remainder 6. Returns 1 when r is out of range.
    int tm[]=new int[MAX], dm[]=new int[MAX], dj[]=new int[MAX], fm[]=new int[MAX], df[]=new int[MAX];
    int i, lm, ln, r;

    mov(n,tm);
    for (i = 0; i < MAX; i++)
      fm[i] = 0;
    for (i = 0; i < MAX; i++)
      dm[i] = 0;
    for (i = 0; i < MAX; i++)
      dj[i] = 0;

    ln = tm[MAX - 1];
    lm = m[MAX - 1];

    if (cmp(tm,m) == -1)	/* n<m,商为0,余数为n */
    {
      s[0] = 0;
      s[MAX - 1] = 1;
      mov(n,ys);
      return (0);
    } else if (cmp(tm,m) == 0)	// n=m,商为1,余数为0
    {
      s[0] = 1;
      s[MAX - 1] = 1;
      ys[0] = 0;
      ys[MAX - 1] = 1;
      return (0);
    }

    r = ln - lm;	/* ln、lm 分别为 n、m 的长度 */

    if (r >= MAX || r < 0)
      return (1);

    for (i = r; i >= 0; i--) {
      for (int j = 0; j < MAX; j++)		// dm 清零
        dm[j] = 0;

      dm[i] = 1;
      dm[MAX - 1] = i + 1;
      mov(m,dj);
      mul(dj, dm, fm);// fm = m * 10^i

      while (cmp(tm,fm) != -1) {
        s[i]++;
        sub(tm,fm,df);
        mov(df,tm);
      }

      // Clearing fm from slot i up, length included, readies it for the next accumulating mul;
      // slots below i are already zero.
      for (int j = i; j < MAX; j++)
        fm[j] = 0;
    }

    mov(tm,ys);
    if (s[r] == 0) {
      s[MAX - 1] = r;
    } else
      s[MAX - 1] = r + 1;

    return (0);
  }

  void mulmod(int x[], int y[], int n[], int m[]) {
    int xy[]=new int[MAX];
    int s[]=new int[MAX];

    for (int i = 0; i < MAX; i++) {
      xy[i] = 0;
      s[i] = 0;
    }

    mul(x, y, xy);
    divt(xy, n, s, m);

    return;
  }

  /**
   * Right-to-left square-and-multiply for x^N mod n into m. Each round halves the exponent copy
   * nn, multiplies the power m into xy when the dropped bit is 1, then squares m; at nn=1 the last
   * power is multiplied in afterward. E.g. N=5: xy=x and m=x², then m=x⁴, finally x⁴·x.
   */
  void expmod(int x[], int N[], int n[], int m[]) {
    int t[]=new int[MAX];
    int t1[]=new int[MAX];
    int s[]=new int[MAX];
    int xy[]=new int[MAX];
    int y[]=new int[MAX];
    int r[]=new int[MAX];
    int nn[]=new int[MAX];

    for (int i = 0; i < MAX - 1; i++) {
      s[i] = 0;
      t[i] = 0;
      t1[i] = 0;
      nn[i] = 0;
    }

    t[0] = 2;
    t[MAX - 1] = 1;
    t1[0] = 1;
    t1[MAX - 1] = 1;

    mov(t1,xy);
    mov(x,m);
    mov(N,nn);

    while (cmp(nn,t1)!= 0) {
      for (int i = 0; i < MAX; i++) {
        y[i] = 0;
        s[i] = 0;
      }
      if (divt(nn, t, s, y) != 0)
        break;
      mov(s,nn);

      if (cmp(y,t1) == 0) {
        for (int i = 0; i < MAX; i++)
          s[i] = 0;
        mul(xy, m, s);
        mov(s,xy);
        for (int i = 0; i < MAX; i++) {
          y[i] = 0;
          s[i] = 0;
        }

        if (divt(xy, n, s, y) != 0)
          break;
        mov(y,xy);
      }

      for (int i = 0; i < MAX; i++)
        r[i] = 0;
      mul(m, m, r);

      for (int i = 0; i < MAX; i++)
        y[i] = 0;

      if (divt(r, n, s, y) != 0)
        break;
      mov(y,m);
    }

    for (int i = 0; i < MAX; i++)
      r[i] = 0;
    mul(m, xy, r);

    for (int i = 0; i < MAX; i++)
      y[i] = 0;

    divt(r, n, s, y);
    mov(y,m);
    // The base's sign marker is carried to the result, which is how encrypt and decrypt keep each
    // byte's sign.
    m[MAX - 2] = x[MAX - 2];

    return;
  }

  /**
   * Fermat test with bases 2, 3, 5 and 7: each a^(m-1) mod m, with s = m-1, must equal 1, and the
   * first base that fails returns 0.
   */
  int is_prime_san(int m[]) {
    int i, a[]=new int[MAX],t[]=new int[MAX],s[]=new int[MAX],n[]=new int[MAX];

    for (i = 0; i < MAX; i++) {
      t[i] = 0;
      a[i] = 0;
      n[i] = 0;
      s[i] = 0;
    }

    t[0] = 1;
    t[MAX - 1] = 1;
    a[0] = 2;
    a[MAX - 1] = 1;
    sub(m, t, s);

    expmod(a, s, m, n);
    if (cmp(n,t)!=0)
      return (0);

    a[0] = 3;
    for (i = 0; i < MAX; i++)
      n[i] = 0;
    expmod(a, s, m, n);
    if (cmp(n,t)!=0)
      return (0);

    a[0] = 5;
    for (i = 0; i < MAX; i++)
      n[i] = 0;
    expmod(a, s, m, n);
    if (cmp(n,t)!=0)
      return (0);

    a[0] = 7;
    for (i = 0; i < MAX; i++)
      n[i] = 0;
    expmod(a, s, m, n);
    if (cmp(n,t)!=0)
      return (0);

    return (1);		// 此数据可能为质数
// 若返回为1, 则认为其为质数; 若返回为0,则此数肯定不是质数。
  }

  /**
   * Euclid's algorithm on copies of s and e: b reaching 1 returns 1, and a zero remainder returns
   * 0. E.g. e=3, s=20: remainders 2 then 1 give 1, while e=4 leaves remainder 0 at once.
   */
  int coprime(int e[], int s[])
  {
    int a[]=new int[MAX],b[]=new int[MAX],c[]=new int[MAX],d[]=new int[MAX],n[]=new int[MAX],one[]=new int[MAX];
    int i;

    for (i = 0; i < MAX; i++) {
      d[i] = 0;
      c[i] = 0;
      n[i] = 0;
      one[i] = 0;
    }

    n[0] = 0;
    n[MAX - 1] = 1;
    one[0] = 1;
    one[MAX - 1] = 1;
    mov(e,b);
    mov(s,a);

    while (cmp(b,one)!= 0) {
      for (i = 0; i < MAX; i++) {
        c[i] = 0;
      }

      divt(a, b, d, c);

      mov(b,a);
      mov(c,b);

      if (cmp(c,n) == 0)
        return (0);	// 不互素，此时a为e和s的最大公因数。
    }

    return (1);
  }

  void prime_random(int p[], int q[])
  {
  }

  void erand(int e[], int m[])
  {
  }

  /**
   * Extended Euclid for d's inverse mod e: m1 and m2 start as e and d, and the coefficients z1 and
   * z2 as 0 and 1; each step sets z2 = z1 - quotient·z2. When the recomputed remainder y is zero,
   * s becomes the remainder of z2 + e divided by e.
   */
  void rsad(int d[], int e[], int s[])
  {
    // 计算: d*s=1(mod e)，其中s为所要求的值
    // s<e;
    int k[]=new int[MAX],m1[]=new int[MAX],m2[]=new int[MAX],r[]=new int[MAX],y[]=new int[MAX],z1[]=new int[MAX],z2[]=new int[MAX],z[]=new int[MAX],t[]=new int[MAX];

    mov(e,m1);
    mov(d,m2);

    for (int i = 0; i < MAX; i++) {
      z1[i] = 0;
      z2[i] = 0;
      z[i] = 0;
      y[i] = 0;
      r[i] = 0;
      k[i] = 0;
      t[i] = 0;
    }
    z1[MAX - 1] = 0;
    z1[0] = 0;
    z2[MAX - 1] = 1;
    z2[0] = 1;

    while (true) {
      for (int i = 0; i < MAX; i++) {
        k[i] = 0;
        r[i] = 0;
      }

      divt(m1, m2, r, k);// 被除数，除数，商，余数

      for (int i = 0; i < MAX; i++) {
        z[i] = 0;
      }
      mul(r, m2, z);

      for (int i = 0; i < MAX; i++) {
        y[i] = 0;
      }
      sub(m1, z, y);
      if ((y[MAX - 1] == 1) && (y[0] == 0))
        break;
      mov(m2,m1);
      mov(y,m2);

      mov(z2,t);
      for (int i = 0; i < MAX; i++) {
        z[i] = 0;
      }
      mul(r, z2, z);

      for (int i = 0; i < MAX; i++) {
        z2[i] = 0;
      }
      sub(z1, z, z2);
      mov(t,z1);
    }

    for (int i = 0; i < MAX; i++) {
      t[i] = 0;
    }

    add(z2, e, t);

    for (int i = 0; i < MAX; i++) {
      s[i] = 0;
      z[i] = 0;
    }
    divt(t, e, z, s);

    return;
  }
  /**
   * The same extended Euclid in longs, returning e's inverse modulo (p-1)(q-1). E.g. p=3, q=11,
   * e=3: g=20, quotients 6 and 1 move t2 to -6 then 7, and once the remainder hits 0, (20+7)%20
   * gives 7, as 3·7=21≡1 mod 20.
   */
  long rsa(long p, long q, long e)
  {
    long t1 =0;
    long t2 = 1;
    long g = (p - 1) * (q - 1); // 欧拉函数值
    long m1 = g;
    long m2 = e;

    while (true)
    {
      long r = m1 % m2;
      long k = m1 / m2; // 计算商
      if (r == 0) // 辗转相除法，余数为0时结束
      {
         t2 = (g + t2) % g;
         break;
      }

      m1 = m2;
      m2 = r;
      long t = t2;
      t2 = t1 - k * t2; // 商与t2相乘，差t1-相乘的乘积
      t1 = t;
   }

    return t2;
  }

  class slink
  {
   int bignum[]=new int[MAX];
   slink next;

   public slink() {}
  }

  int abs(int n)
  {
    if (n<0)
      return(0-n);
    return(n);
  }

  /**
   * Stores each byte of s as a number: its absolute value's digits low first, with sign slot '0'
   * if negative and '1' otherwise, chained in a list headed by bignumlink4. Each number is raised
   * to k mod n and appended to s2 as the sign byte, two ASCII length digits, then its ASCII digits
   * low first. Returns the bytes written; empty input gives 0.
   */
  int encrypt(int k[],int n[],byte[]s,int slen,byte[]s2,int s2len)
  {
    slink bignumlink=new slink(),bignumlink1=bignumlink,bignumlink2=bignumlink,bignumlink3=bignumlink,bignumlink4=bignumlink;
    int i,n0,n1,n2;
    int num=0;

    bignumlink4=null;

    for (i=0;i<slen;)
    {
      n0 = (int)s[i++];
      n1=0;
      n2=0;

      if (n0<0)
      {
        n0 = abs(n0);
		bignumlink1.bignum[MAX - 2] = '0';
      } else {
		bignumlink1.bignum[MAX - 2] = '1';
      }

      while (n0/10!=0)
      {
        n2 = n0%10;
        n0 = n0/10;
        bignumlink1.bignum[n1]=n2;
        n1++;
      }

      bignumlink1.bignum[n1] = n0;
      bignumlink1.bignum[MAX - 1] = n1 + 1;
      num++;

      if (num==1)
        bignumlink4 = bignumlink1;
      else
        bignumlink3.next = bignumlink1;

      bignumlink3 = bignumlink1;
      bignumlink1 = new slink();
    }

    bignumlink3.next  =null;
    bignumlink =new slink();
    bignumlink2=bignumlink;
    bignumlink      = bignumlink4;

    i = 0; // 字符串下标

    if (bignumlink4!=null)
    {
      do
      {
        expmod(bignumlink.bignum,k,n,bignumlink2.bignum);
	s2[i++] = (byte)bignumlink2.bignum[MAX-2];

        if ((bignumlink2.bignum[MAX-1]/10) == 0)
        {
		s2[i++] = '0';
		s2[i++] = (byte)(bignumlink2.bignum[MAX-1]+48);
        } else {
		s2[i++] = (byte)((bignumlink2.bignum[MAX-1]/10)+48);
		s2[i++] = (byte)((bignumlink2.bignum[MAX-1]%10)+48);
        }

        for (int l=0;l<bignumlink2.bignum[MAX-1];l++)
                        s2[i++] = (byte)(bignumlink2.bignum[l]+48);

        bignumlink = bignumlink.next;
        bignumlink2 = new slink();
      } while (bignumlink!= null);
    }

    return(i);
  }

  /**
   * Parses encrypt's format by state: 3 takes the sign byte, 2 and 1 take the tens and units of
   * the digit count, and 0 takes digits until that count is reached, after which the node is
   * linked. Each number is raised to k mod n, and its low three digits, negated for sign '0',
   * become one output byte.
   */
  int decrypt(int k[],int n[],byte[]s,int slen,byte[]s2,int s2len)
  {
    slink bignumlink = new slink(),bignumlink1 = bignumlink,bignumlink2 = bignumlink,bignumlink3 = bignumlink,bignumlink4 = bignumlink;
    int i, n0, n2, j, status=3, num=0;
    int m2 = 0, m3;

    num   =0;

    i = 0; // 字符串下标
    j = 0; // 处理部分字符串下标

    while (i < slen)
    {
       n0 = (int)s[i++];

       switch (status)
       {
         case 3:
          bignumlink1.bignum[MAX - 2] = n0;
	  status --;
	  break;
        case 2:
          m2 = n0 - 48;
	  status --;
	  break;
        case 1:
          m3 = n0 - 48;
          bignumlink1.bignum[MAX - 1] = m2 * 10 + m3;
          status--;
          break;

        case 0:
          bignumlink1.bignum[j++] = n0 - 48;

          if (j==bignumlink1.bignum[MAX - 1])	{
          	j = 0;
                status = 3;
            	num++;
		if (num==1)
			bignumlink4 = bignumlink1;
            	else
			bignumlink3.next = bignumlink1;
            	bignumlink3 = bignumlink1;
                        bignumlink1  = new slink();
		}
        }
    }

    bignumlink3.next= null; // 链表的最后一个位置
    bignumlink2    = new slink();// 新建一个用来计算的链表
    bignumlink      = bignumlink4;
          j=0;

    if (bignumlink!= null)
    {
      do
      {
          for (int l=0;l<MAX;l++)
                          bignumlink2.bignum[l]=0;
                  expmod(bignumlink.bignum,k,n,bignumlink2.bignum);
                  // Three digits cover any byte magnitude up to 128; higher digits are not read.
                  n2 = bignumlink2.bignum[0]+bignumlink2.bignum[1]*10+bignumlink2.bignum[2]*100;
                  if (bignumlink2.bignum[MAX - 2]=='0')
                          n2 = 0 - n2;

                  s2[j++] = (byte)n2;
                  bignumlink      = bignumlink.next;
                  bignumlink2 = new slink();
        } while (bignumlink!= null);
    }

   return(j);
  }
}
