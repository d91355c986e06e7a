package zalneNix;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Main {

	public static void main(String[] args) {
		
		// creates frame, desktop displayer time!
		JFrame frame = new JFrame("Rational Roots Test :)");
		JPanel panelOne;
		JLabel power;
		JTextField powerField;
		JButton powerSet;
		
		// power set panel intializing
		panelOne = new JPanel(new FlowLayout());
		power = new JLabel("Highest Power");
		
		panelOne.add(power); // labels and adds highest power system
		powerField = new JTextField(); // user input for number of components
		powerField.setColumns(10);
		panelOne.add(powerField);
		powerSet = new JButton("Set"); // button for setting the power
		panelOne.add(powerSet);
		
		// nested action listenter methods time
		powerSet.addActionListener (new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {	
				JPanel panelTwo = new JPanel(new FlowLayout());
				// Non-numeric text makes parseInt throw, so the first panel stays shown.
				int fields = Integer.parseInt(powerField.getText());
				
				// Index i holds the coefficient of x^i, so a power of 3 needs four slots.
				JTextField[] fieldList = new JTextField[fields + 1];
				JLabel[] labelList = new JLabel[fields + 1];
				// Counting down adds the highest power's field first.
				for (int i = fields; i >= 0; i--) {

					labelList[i] = new JLabel("X: " + String.valueOf(i));
					fieldList[i] = new JTextField();
					fieldList[i].setColumns(10);
					panelTwo.add(labelList[i]);
					panelTwo.add(fieldList[i]);
				}
				JButton calculate = new JButton("Calculate!");
				panelTwo.add(calculate);
				
				// calculation block time with nested action listeners
				calculate.addActionListener (new ActionListener() {

					public void actionPerformed(ActionEvent e) {	
						
						double leadCo = Integer.parseInt(fieldList[fields].getText()); // extracts our leading coefficient
						ArrayList<Double> leadCoFact = new ArrayList<Double>(); // array for leadCo Factors
						// Collects every divisor from |leadCo| down to 1, so -6 gives 6, 3, 2, 1.
						// A zero leading coefficient leaves this empty, so no candidates follow.
						double i = Math.abs(leadCo);
						while (i >= 1) {
							if (leadCo % i == 0) {
								leadCoFact.add(i); // adds the factor to arraylist
							}
							i--;
						}
						
						// zero low coefficients factor out x^low, which makes 0 a root
						int low = 0;
						while (low < fields && Integer.parseInt(fieldList[low].getText()) == 0) {
							low++;
						}
						double endCo = Integer.parseInt(fieldList[low].getText()); // extracts our lowest nonzero coefficient
						ArrayList<Double> endCoFact = new ArrayList<Double>(); // array for end Factors
						i = Math.abs(endCo);
						while (i >= 1) {
							// Same divisor scan for the lowest nonzero coefficient.
							if (endCo % i == 0) {
								endCoFact.add(i); // adds the factor to arraylist
							}
							i--;
						}
						
						// candidate roots: end factor over leading factor
						ArrayList<Double> posRoots = new ArrayList<Double>();
						i = leadCoFact.size() - 1;
						while (i >= 0) {
							double x = endCoFact.size() - 1;
							while (x >= 0) {
								// Only positive ratios are built here, and signs are tried later.
								// End 4 and lead 2 give 4, 2, 1, 2, 1, 0.5, so repeats occur.
								double tempRoot = endCoFact.get ((int)x) / leadCoFact.get ((int)i);
								posRoots.add(0, tempRoot);
								x--;
							}
							i--;
						}
						
						// keeps the positive candidates that evaluate to zero
						ArrayList<Double> realRoots = new ArrayList<Double>();
						i = posRoots.size() - 1;
						while (i >= 0) {
							double testRoot = 0;
							int x = fieldList.length - 1;
							while (x >= 0) {
								// Sums coefficient times candidate^x; times leadCo^fields the sum is whole,
								// so a size under 0.5 is a root despite rounding.
								testRoot += Integer.parseInt(fieldList[x].getText()) * Math.pow(posRoots.get((int)i), x);
								x--;
							}
							// contains drops repeats such as 2/2 and 1/1.
							if ((Math.abs(testRoot * Math.pow(leadCo, fields)) < 0.5) && (!realRoots.contains(posRoots.get((int)i)))) {
								realRoots.add(posRoots.get((int)i));
							}
							i--;
						}
						
						if (low > 0) {
							realRoots.add(0.0);
						}
						
						// same check for the negated candidates
						i = posRoots.size() - 1;
						while (i >= 0) {
							double testRoot = 0;
							int x = fieldList.length - 1;
							while (x >= 0) {
								// Each ratio is also tried with a minus sign, covering the
								// negative rational roots.
								testRoot += Integer.parseInt(fieldList[x].getText()) * Math.pow(-1 * posRoots.get((int)i), x);
								x--;
							}
							if ((Math.abs(testRoot * Math.pow(leadCo, fields)) < 0.5) && (!realRoots.contains(-1 * posRoots.get((int)i)))) {
								realRoots.add(-1 * posRoots.get((int)i));
							}
							i--;
						}
						
						JPanel panelThree = new JPanel();
						JLabel rootLabel = new JLabel("X:");
						for (i = realRoots.size() - 1; i >= 0; i--) {
							rootLabel.setText(rootLabel.getText() + " " + realRoots.get((int)i) + ";");
						}
						
						// Removes the trailing ';', or the ':' when no root was found.
						rootLabel.setText (rootLabel.getText().substring(0, rootLabel.getText().length() - 1));
						JButton backToStart = new JButton ("Back to start.");
						
						backToStart.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								panelThree.setVisible(false);
								panelOne.setVisible(true);
							}
						});
						
						panelThree.add(rootLabel);
						panelThree.add(backToStart);
						
						panelTwo.setVisible(false);
						frame.add(panelThree);
						
					}
				});
				JButton resetButton = new JButton("Back to power set.");
				panelTwo.add(resetButton);
				
				resetButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						panelTwo.setVisible(false);
						panelOne.setVisible(true);
					}
				});
				
				frame.add(panelTwo);
				panelOne.setVisible(false);
			}
		});
		
		// panelOne adding and stuff
		frame.add(panelOne);
		frame.setSize(500, 500);
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// sets everything visible!!
		frame.setVisible(true);

	}

}
