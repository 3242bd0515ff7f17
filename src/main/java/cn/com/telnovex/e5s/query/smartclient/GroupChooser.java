/*
 * Enumerates every m-element combination of the numbers 1..n in increasing order and hands each
 * one to a callback. It offers a recursive method and a loop that uses end as an explicit index
 * stack. Both fill the shared end array, so the callback receives the same array each time and
 * must copy it to keep a combination. For n=4, m=3 both produce 1 2 3, 1 2 4, 1 3 4, 2 3 4.
 */
package cn.com.telnovex.e5s.query.smartclient;

/**
 * 组合问题：从n个中选择m个元素的所有集合
 * 
 */
public class GroupChooser {

	private int[] init; // 初始集合数字

	private int[] end;

	private int n;

	private int m;

	private RecursionCallBack callback;

	public GroupChooser(int n, int m, RecursionCallBack callback) {
		this.n = n;
		this.m = m;
		init = new int[n];
		for (int i = 1; i <= n; i++)
			init[i - 1] = i;
		end = new int[m];
		this.callback = callback;
	}


	/**
	 * 递归方式：依次决定每个元素选入或不选入，
	 * 剩余元素个数恰好等于还需选择的个数时全部选入并直接返回
	 * 
	 * @param k 开始元素下标
	 * @param l 当前集合元素个数下标
	 */
	public void recursion(int k, int l) {
		if (l == m) {
			callback.execute(end);
		} else {
			// When the n-k elements left equal the m-l still needed, all must be taken, so they
			// are copied in and this branch ends. For n=4, m=3, choosing 1 and skipping 2 reaches
			// k=2, l=1, which fills 3 and 4 to give 1 3 4.
			if (n - k == m - l) {
				for (int i = 0; i < m - l; i++)
					end[l + i] = init[k + i];
				callback.execute(end);
				return;
			}
			// Includes init[k] at position l, then recurses again without it; the second call
			// later overwrites end[l].
			end[l] = init[k];
			recursion(k + 1, l + 1);
			recursion(k + 1, l);
		}
	}

	/**
	 * 使用非递归的方式，即使用栈
	 */
	public void noRecursion() {
		// trace is the count of elements chosen so far, i.e. the stack depth in end.
		int trace = 0;
		for (int i = 0; i < n;) {
			if (n - i == m - trace) {
				for (int j = 0; j < m - trace; j++)
					end[trace + j] = init[i + j];
				callback.execute(end);
				// A forced fill with nothing chosen is the last combination, n-m+1..n, so the loop
				// stops.
				if (trace == 0)
					break;
				// Since init[v-1] is v, popping a value v sets i to v, the index just after the
				// removed element. For example, removing 2 resumes at 3.
				i = end[--trace];
			} else if (trace == m) {
				callback.execute(end);
				i = end[--trace];
			} else {
				end[trace++] = init[i++];
			}
		}
	}

	/**
	 * Runs both methods on n=4, m=3 and prints the timestamps around each run.
	 */
	public static void main(String[] args) {
		RecursionCallBack callback = new RecursionCallBack() {
			public void execute(int[] c) {
				for (int i = 0; i < c.length; i++) {
					System.out.print(c[i] + " ");
				}
				System.out.println();
			}
		};

		GroupChooser demo = new GroupChooser(4, 3, callback);
		System.out.println("--------递  归--------");
		System.out.println("start time: " + System.currentTimeMillis());
		demo.recursion(0, 0);
		System.out.println("end time: " + System.currentTimeMillis());

		System.out.println("--------非递归--------");
		System.out.println("start time: " + System.currentTimeMillis());
		demo.noRecursion();
		System.out.println("end time: " + System.currentTimeMillis());

	}

}
